// Stand-in for the game (Minecraft): an NBT compound of named byte/int/float/double/string/compound values, with its binary form. Not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void putBoolean(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
	public void putInt(String key, int value) { tags.put(key, value); }
	public void putFloat(String key, float value) { tags.put(key, value); }
	public void putDouble(String key, double value) { tags.put(key, value); }
	public void putString(String key, String value) { tags.put(key, value); }
	public void put(String key, CompoundTag value) { tags.put(key, value); }
	private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }
	public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
	public int getInt(String key) { return number(key).intValue(); }
	public float getFloat(String key) { return number(key).floatValue(); }
	public double getDouble(String key) { return number(key).doubleValue(); }
	public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public boolean isEmpty() { return tags.isEmpty(); }
	/** Puts copies of the other compound's entries into this one. */
	public void merge(CompoundTag other) { tags.putAll(other.copy().tags); }
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag c ? c.copy() : v));
		return copy;
	}

	/** Binary form: per entry a type id (1 byte, 3 int, 5 float, 6 double, 8 string, 10 compound), the name, the payload; 0 ends. */
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> e : tags.entrySet()) {
			Object v = e.getValue();
			out.writeByte(v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String ? 8 : 10);
			out.writeUTF(e.getKey());
			if (v instanceof Byte b) out.writeByte(b);
			else if (v instanceof Integer i) out.writeInt(i);
			else if (v instanceof Float f) out.writeFloat(f);
			else if (v instanceof Double d) out.writeDouble(d);
			else if (v instanceof String s) out.writeUTF(s);
			else ((CompoundTag) v).write(out);
		}
		out.writeByte(0);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		// Only the six types this stub can hold are read, and any other type id throws; the game's
		// format also has short, long, list and array tags.
		for (int type; (type = in.readByte()) != 0;) {
			String key = in.readUTF();
			Object v = switch (type) {
				case 1 -> in.readByte();
				case 3 -> in.readInt();
				case 5 -> in.readFloat();
				case 6 -> in.readDouble();
				case 8 -> in.readUTF();
				case 10 -> read(in);
				default -> throw new IOException("Unknown tag type " + type);
			};
			tag.tags.put(key, v);
		}
		return tag;
	}

	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
	@Override public int hashCode() { return tags.hashCode(); }
	/**
	 * Prints Java map form such as {a=1}, unlike the game's SNBT text such as {a:1b}.
	 */
	@Override public String toString() { return tags.toString(); }
}
