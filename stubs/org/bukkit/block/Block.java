// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.block;

/** A block that keeps its type id and data; new blocks are air (0). */
public class Block {

	private int typeId;
	private byte data;

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		this.typeId = type;
		this.data = data;
		return true;
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}
}
