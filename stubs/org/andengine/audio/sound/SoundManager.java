package org.andengine.audio.sound;

// Stand-in for the engine (no renderer): written from this game's calls. With no audio device there is nothing to manage.
public class SoundManager {
}
