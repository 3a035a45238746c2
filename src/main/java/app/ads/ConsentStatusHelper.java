/*
 * Builds a map that reports ad-consent status by combining IAB TCF values from the app's default
 * shared preferences with the UMP `ConsentInformation` held in a static field. `buildConsentData`
 * reads the preferences and normalizes `gdprApplies` through `parseGdprApplies`. It then names the
 * status through `consentStatusName` and packs six entries. `consentInformation` must be assigned
 * first, or the status reads "unknown".
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public abstract class ConsentStatusHelper {
    /**
     * Shared by every caller; while it is null, `consentStatusName` returns "unknown".
     */
    public static ConsentInformation consentInformation;

    public static Map buildConsentData(Activity activity, boolean canRequestAds, String error) {
        // The default preferences file is named after the package plus "_preferences" and is
        // opened in mode 0 (private).
        Map<String, ?> all = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).getAll();
        Integer gdprApplies = parseGdprApplies(all.get("IABTCF_gdprApplies"));
        Pair pair = TuplesKt.to("canRequestAds", Boolean.valueOf(canRequestAds));
        String statusName = consentStatusName();
        Object purposeConsents = all.get("IABTCF_PurposeConsents");
        Object vendorConsents = all.get("IABTCF_VendorConsents");
        // Absent consent strings stay null rather than becoming the text "null", and `error`
        // passes through unchanged, so it may be null.
        return MapsKt.mapOf(pair, TuplesKt.to("consentStatus", statusName), TuplesKt.to("error", error), TuplesKt.to("gdprApplies", gdprApplies), TuplesKt.to("purposeConsents", purposeConsents != null ? purposeConsents.toString() : null), TuplesKt.to("vendorConsents", vendorConsents != null ? vendorConsents.toString() : null));
    }

    /**
     * Normalizes whatever type the preference holds. A number is truncated through `intValue` (1.0
     * gives 1), and true or false gives 1 or 0. Any other object is parsed from its text, so "1"
     * gives 1 and "yes" gives null. A null input gives null.
     */
    public static Integer parseGdprApplies(Object gdprValue) {
        Integer gdprApplies = null;
        if (gdprValue instanceof Number) {
            gdprApplies = Integer.valueOf(((Number) gdprValue).intValue());
        } else if (gdprValue instanceof Boolean) {
            gdprApplies = Integer.valueOf(((Boolean) gdprValue).booleanValue() ? 1 : 0);
        } else if (gdprValue != null) {
            String text = gdprValue.toString();
            if (text != null) {
                gdprApplies = StringsKt.toIntOrNull(text);
            }
        }
        return gdprApplies;
    }

    public static String consentStatusName() {
        ConsentInformation info = consentInformation;
        Integer status = info != null ? Integer.valueOf(info.getConsentStatus()) : null;
        String statusName;
        // Status 2 maps to "required", 1 to "notRequired" and 3 to "obtained"; 0, any other code,
        // or a missing `ConsentInformation` falls through to "unknown".
        if (status != null && status.intValue() == 2) {
            statusName = "required";
        } else if (status != null && status.intValue() == 1) {
            statusName = "notRequired";
        } else if (status != null && status.intValue() == 3) {
            statusName = "obtained";
        } else {
            statusName = "unknown";
        }
        return statusName;
    }
}
