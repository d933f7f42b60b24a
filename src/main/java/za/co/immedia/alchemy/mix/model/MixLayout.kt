/*
 * Lists three mix layouts: default, on-demand and arena news.
 */
package za.co.immedia.alchemy.mix.model

enum class MixLayout {
    DEFAULT,
    ONDEMAND,
    ARENA_NEWS;
}
