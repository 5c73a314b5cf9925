// Stand-in for the game (Minecraft): a byte buffer with a writer and a reader index, for payloads. Not the real class.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
	private ByteBuffer buf;
	private int readerIndex;

	public FriendlyByteBuf() { buf = ByteBuffer.allocate(64); }

	/** A buffer holding the given bytes, to be read. */
	public FriendlyByteBuf(byte[] data) { buf = ByteBuffer.wrap(data.clone()).position(data.length); }
	private ByteBuffer w(int n) {
		if (buf.remaining() < n)
			buf = ByteBuffer.allocate((buf.position() + n) * 2).put(buf.flip());
		return buf;
	}

	private int r(int n) {
		if (readerIndex + n > buf.position())
			throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + buf.position() + ")");
		readerIndex += n;
		return readerIndex - n;
	}

	public int readableBytes() { return buf.position() - readerIndex; }
	public byte[] toByteArray() { return Arrays.copyOfRange(buf.array(), readerIndex, buf.position()); }
	public FriendlyByteBuf writeInt(int v) {
		w(4).putInt(v);
		return this;
	}

	public int readInt() { return buf.getInt(r(4)); }
	public FriendlyByteBuf writeBoolean(boolean v) {
		w(1).put((byte) (v ? 1 : 0));
		return this;
	}

	public boolean readBoolean() { return buf.get(r(1)) != 0; }
	private FriendlyByteBuf writeBytes(byte[] b) {
		writeInt(b.length);
		w(b.length).put(b);
		return this;
	}

	private byte[] readBytes(int n) {
		byte[] b = new byte[n];
		buf.get(r(n), b);
		return b;
	}

	public FriendlyByteBuf writeUtf(String s) { return writeBytes(s.getBytes(StandardCharsets.UTF_8)); }
	/**
	 * The length is a 4-byte int here, and reads have no cap; the game writes a VarInt length and
	 * caps strings at 32767 characters.
	 */
	public String readUtf() { return new String(readBytes(readInt()), StandardCharsets.UTF_8); }
	public FriendlyByteBuf writeNbt(@Nullable CompoundTag tag) {
		// Null becomes length -1 here, and tags carry a 4-byte length; the game writes a single
		// end-tag byte for null and caps the size it reads.
		if (tag == null)
			return writeInt(-1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			tag.write(new DataOutputStream(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return writeBytes(out.toByteArray());
	}

	@Nullable public CompoundTag readNbt() {
		int n = readInt();
		if (n < 0)
			return null;
		try {
			return CompoundTag.read(new DataInputStream(new ByteArrayInputStream(readBytes(n))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
