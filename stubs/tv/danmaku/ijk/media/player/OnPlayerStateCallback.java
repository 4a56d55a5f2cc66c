// Stand-in for the ijkplayer-based player (video decoder; not served): the player state callback type the app's player interface names.
package tv.danmaku.ijk.media.player;

public interface OnPlayerStateCallback {
}
