package za.co.immedia.smartbillboards.models

/** One answer posted to a billboard's apiUrl: the form field's id and the value given. */
data class FormModel(val id: String, val value: String?)
