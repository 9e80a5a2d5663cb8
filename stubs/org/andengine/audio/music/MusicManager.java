package org.andengine.audio.music;

// Stand-in for the engine (no renderer): written from this game's calls. With no audio device there is nothing to manage.
public class MusicManager {
}
