/*
 * Turns one click into one of nine actions, picked by the opcode fixed at construction: posting a
 * native-ad "more" event, clearing or toggling a text field's end-icon state, or handing the
 * payload and the clicked view to a static helper on the payload's own type. The payload is cast
 * to the type its opcode expects only when the click arrives, so a mismatched pair builds without
 * complaint and throws ClassCastException at click time.
 */
package app.ads

import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.textfield.EndIconDelegate
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate

// Click listener whose behaviour is chosen by opcode; payload is the object the action works on.
class ActionClickListener(val payload: Any?, val opcode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (opcode) {
            0 -> {
                val uuid = payload as String
                // The event is posted only while a sink is registered; with none, the click is
                // dropped and the uuid is never sent.
                if (NativeAdEventMapper.eventSink != null) {
                    EventBridge.postEvent(mapOf(
                        "type" to "onMoreClick",
                        "adType" to "native",
                        "uuid" to uuid
                    ))
                }
            }
            1 -> {
                val inputField = payload as ClearTextEndIconDelegate
                val input = inputField.editText
                if (input != null) {
                    val text = input.text
                    if (text != null) {
                        text.clear()
                    }
                    // refreshState runs whenever the field exists, even if its text was null and
                    // nothing was cleared.
                    inputField.refreshState()
                }
            }
            2 -> {
                val clickable = payload as EndIconDelegate
                clickable.handleClick()
            }
            3 -> {
                val passwordField = payload as PasswordToggleEndIconDelegate
                val textView = passwordField.textView
                if (textView != null) {
                    // The selection end is saved before the switch so the cursor can be put back
                    // afterwards.
                    val selectionEnd = textView.selectionEnd
                    val current = passwordField.textView
                    // A field masked by a PasswordTransformationMethod is unmasked by setting
                    // null; any other state, including no method at all, becomes masked, so each
                    // click flips it.
                    if (current != null && current.transformationMethod is android.text.method.PasswordTransformationMethod) {
                        passwordField.textView.transformationMethod = null
                    } else {
                        passwordField.textView.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                    }
                    // TextView reports -1 when there is no selection, and that value is kept away
                    // from setSelection.
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd)
                    }
                    passwordField.refreshState()
                }
            }
            4 -> {
                val nativeAd = payload as MaxNativeAd
                MaxNativeAdView.b(nativeAd, view)
            }
            5 -> {
                val dialog = payload as WebDialog
                WebDialog.c(dialog, view)
            }
            6 -> {
                val dialog = payload as DeviceAuthDialog
                DeviceAuthDialog.l(dialog, view)
            }
            7 -> {
                val popup = payload as ToolTipPopup
                ToolTipPopup.b(popup, view)
            }
            else -> {
                // Every opcode outside 0 to 7, negative ones included, falls through to this
                // branch.
                val picker = payload as com.google.android.material.datepicker.k_2
                picker.j()
            }
        }
    }
}
