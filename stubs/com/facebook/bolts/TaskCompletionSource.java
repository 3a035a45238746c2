// Stand-in for Facebook SDK (com.facebook.bolts.TaskCompletionSource): called members only.
package com.facebook.bolts;

public class TaskCompletionSource<T> {
}
