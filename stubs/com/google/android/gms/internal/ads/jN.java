// Stand-in for ExoPlayer (DecoderCounters, under an obfuscated gms name): called members only.
package com.google.android.gms.internal.ads;

/** Decoder counters; callers only lock on them. */
public class jN {
}
