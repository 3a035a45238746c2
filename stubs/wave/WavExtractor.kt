// Stand-in for Media3 extractor (androidx.media3.extractor.wav.WavExtractor): called members only.
package wave

import extractor.Extractor

class WavExtractor : Extractor
