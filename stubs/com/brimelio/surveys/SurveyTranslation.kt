// Stand-in for the BrimeLio analytics SDK (SurveyTranslation): called members only.
package com.brimelio.surveys

/** Used as a type only. */
class SurveyTranslation
