// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid.LanguageIdentifier): called members only.
package detection

/** The language identifier a listener was made for; nothing is called on it. */
class Identifier
