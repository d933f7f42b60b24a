/*
 * Kind of downloaded content; its name is stored as the type of an offline record.
 */
package za.co.immedia.alchemy.dlc

enum class ContentType{
    MIX_CONTENT,
    ON_DEMAND
}
