package za.co.immedia.smartbillboards.models

/** Posted on the default EventBus when the billboard pager leaves an audio billboard. */
class MessageEvent
