// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid.IdentifiedLanguage): called members only.
package com.google.mlkit.nl.languageid

class IdentifiedLanguage(val languageTag: String, val confidence: Float)
