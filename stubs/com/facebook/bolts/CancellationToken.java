// Stand-in for Facebook SDK (com.facebook.bolts.CancellationToken): called members only.
package com.facebook.bolts;

public class CancellationToken {
}
