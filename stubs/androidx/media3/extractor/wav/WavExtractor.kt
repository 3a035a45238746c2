// Stand-in for Media3 extractor (androidx.media3.extractor.wav.WavExtractor): called members only.
package androidx.media3.extractor.wav

import extractor.Extractor

/**
 * This stub has no body, unlike Media3's WavExtractor, which sniffs and reads WAV streams.
 */
class WavExtractor : Extractor
