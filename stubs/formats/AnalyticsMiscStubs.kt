// Stand-in for Media3 extractor (Ac3Extractor, Ac4Extractor, AdtsExtractor, PsExtractor, TsExtractor, DefaultTsPayloadReaderFactory): called members only.
package formats

import androidx.media3.common.util.TimestampAdjuster
import extractor.Extractor
import subtitle.SubtitleParserFactory

class Ac3Extractor : Extractor

class Ac4Extractor : Extractor

class AdtsExtractor(val flags: Int) : Extractor

class PsExtractor : Extractor

class TsExtractor(
    val mode: Int,
    val flags: Int,
    val subtitleParserFactory: SubtitleParserFactory,
    val timestampAdjuster: TimestampAdjuster,
    val payloadReaderFactory: PayloadReaderFactory,
) : Extractor

class PayloadReaderFactory(val flags: Int, val formats: List<*>)
