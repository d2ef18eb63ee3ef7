// Stand-in for Blaze3D's BufferBuilder: keeps each vertex, placed by the pose matrix.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class BufferBuilder {
	public record Vertex(float x, float y, float z, int red, int green, int blue, int alpha) {
	}

	public record RenderedBuffer(VertexFormat.Mode mode, List<Vertex> vertices) {
	}

	private VertexFormat.Mode mode;
	private List<Vertex> vertices;
	private Vector4f position;
	private int[] colour;

	/**
	 * The format argument is ignored and each vertex keeps only position and colour; Blaze3D's
	 * builder lays out each vertex by its format.
	 */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		this.mode = mode;
		vertices = new ArrayList<>();
	}

	public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
		position = matrix.transform(new Vector4f(x, y, z, 1));
		return this;
	}

	public BufferBuilder m_6122_(int red, int green, int blue, int alpha) {
		colour = new int[] {red, green, blue, alpha};
		return this;
	}

	public void m_5752_() {
		vertices.add(new Vertex(position.x, position.y, position.z, colour[0], colour[1], colour[2], colour[3]));
	}

	public RenderedBuffer m_231175_() {
		RenderedBuffer buffer = new RenderedBuffer(mode, vertices);
		vertices = null;
		return buffer;
	}
}
