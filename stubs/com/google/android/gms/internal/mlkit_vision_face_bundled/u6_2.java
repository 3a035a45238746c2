// Stand-in for AndroidX emoji2 (com.google.android.gms.internal.mlkit_vision_face_bundled.u6_2, MetadataRepoLoaderCallback): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import androidx.emoji2.text.MetadataRepo;
import java.util.ArrayList;
import java.util.List;

/** Records the failures and the loaded metadata it receives. */
public class u6_2 {
    public final List<Throwable> failures = new ArrayList<>();
    public final List<MetadataRepo> loaded = new ArrayList<>();

    public void a(Throwable t) {
        failures.add(t);
    }

    public void b(MetadataRepo metadata) {
        loaded.add(metadata);
    }
}
