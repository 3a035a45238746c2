/*
 * Describes an icon entry by identifier, activity name and numeric icon id, and is compared,
 * hashed and printed by value across all three fields.
 */
package app.facedetect

class IconInfo(val identifier: String, val activityName: String, val iconId: Int) {

     override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is final, so this check admits only IconInfo instances and also rejects null.
        if (other !is IconInfo) {
            return false
        }
        if (identifier != other.identifier) {
            return false
        }
        if (activityName != other.activityName) {
            return false
        }
        if (iconId != other.iconId) {
            return false
        }
        return true
     }
     override fun hashCode(): Int {
        // Combining with 31 keeps the hash consistent with equals, which uses the same three
        // fields.
        var result = identifier.hashCode()
        result = 31 * result + activityName.hashCode()
        result = 31 * result + iconId.hashCode()
        return result
     }
     override fun toString(): String {
        return "IconInfo(identifier=$identifier, activityName=$activityName, iconId=$iconId)"
     }
}
