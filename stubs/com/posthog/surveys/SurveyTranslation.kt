// Stand-in for the PostHog analytics SDK (com.posthog.surveys.SurveyTranslation): called members only.
package com.posthog.surveys

/** Used as a type only. */
class SurveyTranslation
