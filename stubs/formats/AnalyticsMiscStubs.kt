// Stand-in for Media3 extractor (Ac3Extractor, Ac4Extractor, AdtsExtractor, PsExtractor, TsExtractor, DefaultTsPayloadReaderFactory): called members only.
package formats

import androidx.media3.common.util.TimestampAdjuster
import extractor.Extractor
import androidx.media3.extractor.text.SubtitleParser

/**
 * These extractors parse nothing, unlike the Media3 ones, which read their container formats.
 */
class Ac3Extractor : Extractor

class Ac4Extractor : Extractor

class AdtsExtractor(val flags: Int) : Extractor

class PsExtractor : Extractor

class TsExtractor(
    val mode: Int,
    val flags: Int,
    val subtitleParserFactory: SubtitleParser.Factory,
    val timestampAdjuster: TimestampAdjuster,
    val payloadReaderFactory: PayloadReaderFactory,
) : Extractor

class PayloadReaderFactory(val flags: Int, val formats: List<*>)
