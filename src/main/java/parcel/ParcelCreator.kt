/*
 * Rebuilds objects from a Parcel for a Parcelable.Creator whose kind, fixed at construction,
 * selects one of 29 numbered types, with ExtraRecord for every other value. createFromParcel must
 * read each type's fields in the same order and with the same types as that type's writer put them
 * in. Most branches hand the whole parcel to the type's own Parcel constructor, so for those the
 * order rule lives in that constructor. newArray uses the same numbering to allocate typed arrays,
 * so both when blocks must map each number to the same class.
 */
package parcel

import android.support.v4.os.ResultReceiver
import android.support.v4.os.IResultReceiver
import android.content.Intent
import android.content.IntentSender
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.ImmutableList
import commands.CommandBlock
import commands.CommandEntry
import commands.CommandSchedule
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import entries.BlobRecord
import entries.EntryRecord
import entries.ImpressionTask
import entries.IndexRecord
import entries.LinkRecord
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import entries.NoteRecord
import entries.ObjectRecord
import entries.OwnerRecord
import entries.RenderTask
import entries.SectionRecord
import extras.ExtraRecord
import headers.HeaderRecord
import labels.CodedLabel
import markers.CueRecord
import markers.MarkerRecord
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResult
import segments.SegmentRecord
import segments.SpliceRecord
import androidx.media3.container.SlowMotionData
import timing.TimingEntry
import timing.TimingHeader

/**
 * kind is never range-checked: any value outside 0..28, negative ones included, goes to
 * ExtraRecord in both methods.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        // If the parcel holds a null binder, bridge stays null and the ResultReceiver is returned
        // with no receiver behind it.
        var bridge: IResultReceiver? = null
        when (this.kind) {
            0 -> {
                val holder = ResultReceiver()
                val binder: IBinder? = parcel.readStrongBinder()
                // Touches the stub class; the value itself is unused.
                val transactionCode: Int = IResultReceiver.Stub.code
                if (binder != null) {
                    // In the same process the binder already is an IResultReceiver and is used
                    // directly. Across processes it is wrapped in a proxy that keeps the raw
                    // binder.
                    val local: IInterface? = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR)
                    bridge = if (local != null && local is IResultReceiver) {
                        local
                    } else {
                        // The proxy is built with no arguments, and the raw binder is stored in
                        // remote right after.
                        val proxy = IResultReceiver.Stub.Proxy()
                        proxy.remote = binder
                        proxy
                    }
                }
                holder.bridge = bridge
                return holder
            }
            1 -> {
                // The label is read into a local first because it was written before the int,
                // while CodedLabel's constructor takes the int first; reading both inline as
                // arguments would swap the order.
                val label: String = parcel.readString()!!
                return CodedLabel(parcel.readInt(), label)
            }
            // Arguments are read left to right: the result code, then a flag int. A flag of 0
            // means no intent follows and null is used; any other value makes Intent.CREATOR read
            // the intent that follows.
            2 -> return ActivityResult(parcel.readInt(), if (parcel.readInt() != 0) Intent.CREATOR.createFromParcel(parcel) else null)
            // Reads the IntentSender, the fill-in Intent, then two ints, in constructor order;
            // each readParcelable is given the class loader of the type it expects.
            3 -> return IntentSenderRequest((parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader) as IntentSender), parcel.readParcelable(Intent::class.java.classLoader), parcel.readInt(), parcel.readInt())
            4 -> return HeaderRecord(parcel)
            5 -> return SegmentRecord(parcel)
            6 -> return SpliceRecord(parcel)
            7 -> return MarkerRecord(parcel)
            8 -> return CueRecord(parcel)
            9 -> return EntryRecord(parcel)
            10 -> return BlobRecord(parcel)
            11 -> return SectionRecord(parcel)
            12 -> return IndexRecord(parcel)
            13 -> return NoteRecord(parcel)
            14 -> return ObjectRecord(parcel)
            15 -> return ImpressionTask(parcel)
            16 -> return RenderTask(parcel)
            17 -> return OwnerRecord(parcel)
            // Reads the id, a nullable description and a string array; a null id or null array
            // throws NullPointerException instead of producing a frame.
            18 -> return TextInformationFrame(parcel.readString()!!, parcel.readString(), ImmutableList.copyOf(parcel.createStringArray()!!))
            19 -> return LinkRecord(parcel)
            20 -> return TimingEntry(parcel)
            21 -> {
                val arrayList: ArrayList<Any> = ArrayList<Any>()
                // readList appends into the fresh list and uses the Segment class loader, so the
                // items come back as SlowMotionData.Segment objects.
                parcel.readList(arrayList, SlowMotionData.Segment::class.java.classLoader)
                return SlowMotionData(arrayList)
            }
            // Reads two longs and then an int, matching the order of the Segment constructor's
            // parameters.
            22 -> return SlowMotionData.Segment(parcel.readLong(), parcel.readLong(), parcel.readInt())
            23 -> return TimingHeader(parcel)
            24 -> return CommandEntry(parcel)
            25 -> return CommandBlock(parcel)
            // Nothing is read from the parcel, because this command carries no fields.
            26 -> return SpliceNullCommand()
            27 -> return CommandSchedule(parcel)
            28 -> return TimeSignalCommand(parcel.readLong(), parcel.readLong())
            else -> return ExtraRecord(parcel)
        }
    }

    /**
     * Each branch allocates an array of its own element class, for example a CueRecord[] for kind
     * 8, and that array is returned as Array<Any?>. The cast works because JVM arrays are
     * covariant, but storing an object of another class in the array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(i: Int): Array<Any?> {
        return when (this.kind) {
            0 -> arrayOfNulls<ResultReceiver>(i)
            1 -> arrayOfNulls<CodedLabel>(i)
            2 -> arrayOfNulls<ActivityResult>(i)
            3 -> arrayOfNulls<IntentSenderRequest>(i)
            4 -> arrayOfNulls<HeaderRecord>(i)
            5 -> arrayOfNulls<SegmentRecord>(i)
            6 -> arrayOfNulls<SpliceRecord>(i)
            7 -> arrayOfNulls<MarkerRecord>(i)
            8 -> arrayOfNulls<CueRecord>(i)
            9 -> arrayOfNulls<EntryRecord>(i)
            10 -> arrayOfNulls<BlobRecord>(i)
            11 -> arrayOfNulls<SectionRecord>(i)
            12 -> arrayOfNulls<IndexRecord>(i)
            13 -> arrayOfNulls<NoteRecord>(i)
            14 -> arrayOfNulls<ObjectRecord>(i)
            15 -> arrayOfNulls<ImpressionTask>(i)
            16 -> arrayOfNulls<RenderTask>(i)
            17 -> arrayOfNulls<OwnerRecord>(i)
            18 -> arrayOfNulls<TextInformationFrame>(i)
            19 -> arrayOfNulls<LinkRecord>(i)
            20 -> arrayOfNulls<TimingEntry>(i)
            21 -> arrayOfNulls<SlowMotionData>(i)
            22 -> arrayOfNulls<SlowMotionData.Segment>(i)
            23 -> arrayOfNulls<TimingHeader>(i)
            24 -> arrayOfNulls<CommandEntry>(i)
            25 -> arrayOfNulls<CommandBlock>(i)
            26 -> arrayOfNulls<SpliceNullCommand>(i)
            27 -> arrayOfNulls<CommandSchedule>(i)
            28 -> arrayOfNulls<TimeSignalCommand>(i)
            else -> arrayOfNulls<ExtraRecord>(i)
        } as Array<Any?>
    }
}
