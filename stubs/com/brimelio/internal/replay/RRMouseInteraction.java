// Stand-in for the BrimeLio replay SDK (com.brimelio.internal.replay.RRMouseInteraction): called members only.
package com.brimelio.internal.replay;

public enum RRMouseInteraction {
    TouchStart,
    TouchEnd
}
