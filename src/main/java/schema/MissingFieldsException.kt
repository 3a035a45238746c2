package schema

/**
 * Thrown when required fields are absent.
 *
 * @property missingFields the fields that were missing
 */
public class MissingFieldsException(
    public val missingFields: List<SchemaDescriptor<*>>,
    message: String?,
    cause: MissingFieldsException?,
) : SchemaException(message, cause)
