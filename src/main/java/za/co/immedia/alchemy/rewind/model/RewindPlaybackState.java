/*
 * A process-wide, mutable description of the current playback, reached through getInstance, which
 * creates it lazily. Callers fill in the stream type, URLs and titles before handing it to the
 * player, then update the positions and the stream state as playback moves on. Setting a live
 * stream, podcast or advert URL that differs from the last one draws a fresh random id, so a new
 * item gets a new identifier while a repeated URL keeps the old one. The fields are plain and
 * unsynchronized; only getInstance and setInstanceNull take the class lock.
 */
package za.co.immedia.alchemy.rewind.model;

import java.util.UUID;

/**
 * The one state of the shared player: what plays (its type, URLs, titles), whether it plays, and
 * where it stood when it was paused. setInstanceNull drops it, so the next getInstance starts
 * from an empty state whose stream state and type are null.
 */
public class RewindPlaybackState {

    /**
     * Null until set. RewindMediaPlayerService's buildNotification shows nothing for null or
     * STOPPED.
     */
    public enum State {
        PLAYING,
        PAUSED,
        STOPPED
    }

    /**
     * Only ADVERT picks the advert title and artist in the service's notification; every other
     * type shows the podcast fields.
     */
    public enum StreamType {
        ADVERT,
        BILLBOARD,
        LIVESTREAM,
        PODCAST,
        VIDEO
    }

    /**
     * Written only while the RewindPlaybackState class lock is held: getInstance is static
     * synchronized, which locks the class object, and setInstanceNull locks it explicitly.
     */
    private static RewindPlaybackState instance;

    private State streamState;
    private StreamType streamType;
    private boolean isLiveStream;
    private boolean localMedia;
    private boolean containsAdvert;

    private String liveStreamURL;
    private String podcastUrl;
    private String podcastTitle;
    private String podcastArtist;
    private String advertUrl;
    private String advertTitle;
    private String advertArtist;
    private String billboardUrl;
    private String videoUrl;
    private String createdAt;

    private String playbackID;
    /**
     * Shared by the live stream and podcast setters, so whichever of them sees a new URL replaces
     * it.
     */
    private String uniquePodcastID;
    /**
     * Replaced only by setAdvertUrl when the advert URL changes; podcast changes never touch it.
     */
    private String uniqueAdID;

    /**
     * The positions and duration are stored as given; nothing here checks their range or how they
     * relate to each other.
     */
    private long contentPosition;
    private long contentBufferedPosition;
    private long playbackPosition;
    private long duration;
    private int currentWindow;
    private boolean playWhenReady;

    /**
     * Two threads calling at once still get the same object, because the null check and the
     * creation run under one lock.
     */
    public static synchronized RewindPlaybackState getInstance() {
        if (instance == null)
            instance = new RewindPlaybackState();
        return instance;
    }

    /**
     * An instance method that clears the static field. Any object already handed out, such as the
     * one the service stores in startPlayback, stays usable but is no longer what getInstance
     * returns.
     */
    public void setInstanceNull() {
        synchronized (RewindPlaybackState.class) {
            instance = null;
        }
    }

    /**
     * Podcasts, adverts and billboard audio are played from a URL of their own; the live stream is
     * told apart by isLiveStream.
     */
    public boolean isPodcastOrAdvertStreamType() {
        // Checks only streamType, so a null type gives false, and so do LIVESTREAM and VIDEO.
        return streamType == StreamType.PODCAST || streamType == StreamType.ADVERT || streamType == StreamType.BILLBOARD;
    }

    public State getStreamState() {
        return streamState;
    }

    public void setStreamState(State streamState) {
        this.streamState = streamState;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public boolean isLiveStream() {
        return isLiveStream;
    }

    public void setIsLiveStream(boolean isLiveStream) {
        this.isLiveStream = isLiveStream;
    }

    public boolean isLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(boolean localMedia) {
        this.localMedia = localMedia;
    }

    public void setContainsAdvert(boolean containsAdvert) {
        this.containsAdvert = containsAdvert;
    }

    public String getLiveStreamURL() {
        return liveStreamURL;
    }

    /**
     * A new stream URL starts a new listening session with an id of its own.
     */
    public void setLiveStreamURL(String liveStreamURL) {
        // Example: setting URL A, then A again, keeps the id, and then B draws a new one. A null
        // argument changes no id but still clears the stored URL.
        if (liveStreamURL != null && !liveStreamURL.equals(this.liveStreamURL))
            uniquePodcastID = UUID.randomUUID().toString();
        this.liveStreamURL = liveStreamURL;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        // Compared only against the previous podcast URL, not the live stream URL, though the id
        // it replaces is the one setLiveStreamURL also writes.
        if (podcastUrl != null && !podcastUrl.equals(this.podcastUrl))
            uniquePodcastID = UUID.randomUUID().toString();
        this.podcastUrl = podcastUrl;
    }

    public String getPodcastTitle() {
        return podcastTitle;
    }

    public void setPodcastTitle(String podcastTitle) {
        this.podcastTitle = podcastTitle;
    }

    public String getPodcastArtist() {
        return podcastArtist;
    }

    public void setPodcastArtist(String podcastArtist) {
        this.podcastArtist = podcastArtist;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        // Same rule as the podcast setters, but for uniqueAdID only.
        if (advertUrl != null && !advertUrl.equals(this.advertUrl))
            uniqueAdID = UUID.randomUUID().toString();
        this.advertUrl = advertUrl;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAdvertArtist() {
        return advertArtist;
    }

    public void setAdvertArtist(String advertArtist) {
        this.advertArtist = advertArtist;
    }

    public String getBillboardUrl() {
        return billboardUrl;
    }

    public void setBillboardUrl(String billboardUrl) {
        // Unlike the other URL setters, this one draws no new id.
        this.billboardUrl = billboardUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPlaybackID() {
        return playbackID;
    }

    /**
     * Stored as given; no id is generated here.
     */
    public void setPlaybackID(String playbackID) {
        this.playbackID = playbackID;
    }

    public String getUniquePodcastID() {
        return uniquePodcastID;
    }

    public String getUniqueAdID() {
        return uniqueAdID;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public void setContentBufferedPosition(long contentBufferedPosition) {
        this.contentBufferedPosition = contentBufferedPosition;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCurrentWindow(int currentWindow) {
        this.currentWindow = currentWindow;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
