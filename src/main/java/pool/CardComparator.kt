/*
 * A comparator whose behaviour is chosen by the kind given at construction.
 */
package pool

import chat.widget.Card

/**
 * Kind 9 orders the widget picker's cards newest first by createdAt; ties keep their order.
 */
class CardComparator(private val kind: Int) : Comparator<Card> {
    override fun compare(a: Card, b: Card): Int = when (kind) {
        // Swapping the arguments sorts in descending order; any other kind treats all cards as
        // equal.
        9 -> b.createdAt.compareTo(a.createdAt)
        else -> 0
    }
}
