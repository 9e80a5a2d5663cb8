package org.andengine.opengl.vbo;

// Stand-in for the engine (no renderer): written from this game's calls. With no renderer there are no buffers to manage.
public class VertexBufferObjectManager {
}
