// Stand-in for Media3 extractor (androidx.media3.extractor.Extractor, ExtractorsFactory): called members only.
package extractor

/** A container-format extractor; no member of it is called here. */
interface Extractor

interface ExtractorFactory {
    fun createProcessors(): Array<Extractor>
}
