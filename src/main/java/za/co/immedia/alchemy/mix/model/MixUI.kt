/*
 * Lists six mix UI styles: default, rewind, on-demand, news and two arena variants.
 */
package za.co.immedia.alchemy.mix.model

enum class MixUI {
    DEFAULT,
    REWIND,
    ONDEMAND,
    NEWS,
    ARENA_VIDEO,
    ARENA_REWIND;
}
