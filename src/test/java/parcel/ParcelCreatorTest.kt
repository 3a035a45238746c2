/*
 * Checks that ParcelCreator, chosen by an integer kind, rebuilds each record type from the parcel
 * that the type's writeToParcel produced. Kind 0 restores a ResultReceiver's binder, and kinds 1
 * to 3 handle a coded label and two activity-result classes. Most other kinds share DataRecord's
 * id-plus-bytes layout, while 18, 21, 22, 26 and 28 read media metadata with layouts of their own.
 * Every case goes through roundTrip, so a write and a read that disagree on field order show up as
 * wrong values or a failed cast.
 */
package parcel

import androidx.media3.container.SlowMotionData
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import android.support.v4.os.IResultReceiver
import android.support.v4.os.ResultReceiver

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.ImmutableList
import commands.*
import entries.*
import extras.ExtraRecord
import headers.HeaderRecord
import labels.CodedLabel
import markers.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResult
import segments.*
import timing.*

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    // Writes the record, rewinds the parcel so reading starts at the first field, and recycles the
    // parcel after creation; the unchecked cast fails at the caller if the kind builds some other
    // class.
    private fun <T> roundTrip(kind: Int, record: Parcelable): T {
        val p = Parcel.obtain()
        record.writeToParcel(p, 0)
        p.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return (ParcelCreator(kind).createFromParcel(p) as T).also { p.recycle() }
    }

    @Test fun binderHolderKeepsLocalBridgeOrWrapsRemote() {
        val stub = object : IResultReceiver.Stub() {}
        // A local stub comes back as the same object, a proxy comes back as a proxy around the
        // same remote binder, and a missing bridge stays null.
        assertSame(stub, roundTrip<ResultReceiver>(0, ResultReceiver().apply { bridge = stub }).bridge)
        val remote = Binder()
        val proxy = roundTrip<ResultReceiver>(0, ResultReceiver().apply { bridge = IResultReceiver.Stub.Proxy().apply { this.remote = remote } }).bridge
        assertSame(remote, (proxy as IResultReceiver.Stub.Proxy).remote)
        assertNull(roundTrip<ResultReceiver>(0, ResultReceiver()).bridge)
    }

    @Test fun activityResultRecords() {
        val label = roundTrip<CodedLabel>(1, CodedLabel(7, "label"))
        assertEquals(7 to "label", label.code to label.label)
        val result = roundTrip<ActivityResult>(2, ActivityResult(-1, Intent("a.b")))
        assertEquals(-1 to "a.b", result.resultCode to result.data!!.action)
        // A result without data round-trips with null data.
        assertNull(roundTrip<ActivityResult>(2, ActivityResult(0, null)).data)
        val sender = IntentSender(Binder())
        val click = roundTrip<IntentSenderRequest>(3, IntentSenderRequest(sender, null, 1, 2))
        // IntentSenderRequest keeps the sender, the null fill-in intent and both flag values in
        // their order.
        assertEquals(listOf(sender, null, 1, 2), listOf(click.intentSender, click.fillInIntent, click.flagsMask, click.flagsValues))
    }

    @Test fun parcelBuiltRecordsRoundTrip() {
        // Each kind maps to a constructor that takes an id and bytes; the kinds checked in the
        // next test are not in this map.
        val records = mapOf<Int, (String, ByteArray) -> DataRecord>(4 to ::HeaderRecord, 5 to ::SegmentRecord, 6 to ::SpliceRecord, 7 to ::MarkerRecord, 8 to ::CueRecord,
            9 to ::EntryRecord, 10 to ::BlobRecord, 11 to ::SectionRecord, 12 to ::IndexRecord, 13 to ::NoteRecord, 14 to ::ObjectRecord,
            15 to ::ImpressionTask, 16 to ::RenderTask, 17 to ::OwnerRecord, 19 to ::LinkRecord, 20 to ::TimingEntry, 23 to ::TimingHeader,
            24 to ::CommandEntry, 25 to ::CommandBlock, 27 to ::CommandSchedule, 40 to ::ExtraRecord)
        for ((kind, make) in records) {
            // Each record carries its kind in both its id and its single data byte, so a mix-up
            // between kinds would show.
            val record = make("id$kind", byteArrayOf(kind.toByte()))
            val back = roundTrip<DataRecord>(kind, record)
            assertEquals(record.javaClass, back.javaClass)
            assertEquals("id$kind", back.id)
            assertArrayEquals(record.data, back.data)
            // newArray must also build an array whose element type is that same record class.
            assertEquals(record.javaClass, ParcelCreator(kind).newArray(3).javaClass.componentType)
        }
    }

    @Test fun ownReadLayoutsRoundTrip() {
        val text = roundTrip<TextInformationFrame>(18, TextInformationFrame("TIT2", null, ImmutableList.copyOf(arrayOf("x", "y"))))
        // The null description survives the round trip as null.
        assertEquals(listOf("TIT2", null, listOf("x", "y")), listOf(text.id, text.description, text.values))
        val spans = roundTrip<SlowMotionData>(21, SlowMotionData(listOf(SlowMotionData.Segment(1000, 2000, 4)))).segments
        val direct = roundTrip<SlowMotionData.Segment>(22, SlowMotionData.Segment(1000, 2000, 4))
        // SlowMotionData's segment list and a bare Segment read through kind 22 must give the same
        // start, end and speed divisor.
        for (s in listOf(spans.single() as SlowMotionData.Segment, direct)) assertEquals("1000 2000 4", "${s.startTimeMs} ${s.endTimeMs} ${s.speedDivisor}")
        assertTrue(roundTrip<Any>(26, SpliceNullCommand()) is SpliceNullCommand)
        val timing = roundTrip<TimeSignalCommand>(28, TimeSignalCommand(5, 6))
        // The two longs come back in constructor order.
        assertEquals(5L to 6L, timing.ptsTime to timing.playbackPositionUs)
    }
}
