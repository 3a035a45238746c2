/*
 * Pairs an optional matched key and survey translation with per-question entries.
 */
package survey.translation

import com.posthog.surveys.SurveyTranslation

internal data class ResolvedSurveyTranslations(
    val matchedKey: String?,
    val survey: SurveyTranslation?,
    val questions: ArrayList<Any?>,
)
