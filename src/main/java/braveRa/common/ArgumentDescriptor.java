/*
 * Holds the description of one hardware argument, which is its type, read mode, usage and numeric
 * id, as a Gson bean whose fields and enum constants carry short JSON keys. Constructors and
 * clear() give every field that is not passed in the same default. The is*HwArg predicates do not
 * classify the type themselves. Each asks the argument-resources API held by the HwDescApi
 * singleton, so the answer follows whichever chip description is loaded.
 */
package braveRa.common;

import com.google.gson.annotations.SerializedName;

import lorbeNo.common.HwDescApi;

public class ArgumentDescriptor {
	/**
	 * Gson reads and writes these fields under the SerializedName keys, so Java field names can
	 * change freely. Changing a key leaves that field at its no-arg constructor default when older
	 * JSON is read.
	 */
	@SerializedName("a0") private ArgumentType argType;
	@SerializedName("a1") private ArgumentReadMode argReadMode;
	@SerializedName("a2") private ArgumentUsage argUsage;
	@SerializedName("a3") private int argumentId;

	/**
	 * Default state, identical to what clear() sets: NoneArgument, ReadAndUpdate,
	 * FirstUseOfArgument and id -1.
	 */
	public ArgumentDescriptor() {
		argType = ArgumentType.NoneArgument;
		argReadMode = ArgumentReadMode.ReadAndUpdate;
		argUsage = ArgumentUsage.FirstUseOfArgument;
		argumentId = -1;
	}

	/**
	 * Copies all four fields from val; they are enum constants and an int, so the copy shares no
	 * mutable state with val.
	 */
	public ArgumentDescriptor(ArgumentDescriptor val) {
		this.argType = val.getArgType();
		this.argReadMode = val.getArgReadMode();
		this.argUsage = val.getArgUsage();
		this.argumentId = val.getArgumentId();
	}

	/**
	 * This and the next two constructors set only the fields they take and leave the others at the
	 * defaults above.
	 */
	public ArgumentDescriptor(ArgumentType argType, int argumentId) {
		this.argType = argType;
		this.argReadMode = ArgumentReadMode.ReadAndUpdate;
		this.argUsage = ArgumentUsage.FirstUseOfArgument;
		this.argumentId = argumentId;
	}

	public ArgumentDescriptor(ArgumentType argType, ArgumentUsage argUsage, int argumentId) {
		this.argType = argType;
		this.argReadMode = ArgumentReadMode.ReadAndUpdate;
		this.argUsage = argUsage;
		this.argumentId = argumentId;
	}

	public ArgumentDescriptor(ArgumentType argType, ArgumentReadMode argReadMode, int argumentId) {
		this.argType = argType;
		this.argReadMode = argReadMode;
		this.argUsage = ArgumentUsage.FirstUseOfArgument;
		this.argumentId = argumentId;
	}

	public void clear() {
		argType = ArgumentType.NoneArgument;
		argReadMode = ArgumentReadMode.ReadAndUpdate;
		argUsage = ArgumentUsage.FirstUseOfArgument;
		argumentId = -1;
	}

	/**
	 * @return the argType
	 */
	public ArgumentType getArgType() {
		return argType;
	}

	/**
	 * @param argType
	 *            the argType to set
	 */
	public void setArgType(ArgumentType argType) {
		this.argType = argType;
	}

	/**
	 * @return the argReadMode
	 */
	public ArgumentReadMode getArgReadMode() {
		return argReadMode;
	}

	/**
	 * @param argReadMode
	 *            the argReadMode to set
	 */
	public void setArgReadMode(ArgumentReadMode argReadMode) {
		this.argReadMode = argReadMode;
	}

	/**
	 * @return the argUsage
	 */
	public ArgumentUsage getArgUsage() {
		return argUsage;
	}

	/**
	 * @param argUsage
	 *            the argUsage to set
	 */
	public void setArgUsage(ArgumentUsage argUsage) {
		this.argUsage = argUsage;
	}

	/**
	 * @return the argumentId
	 */
	public int getArgumentId() {
		return argumentId;
	}

	/**
	 * @param argumentId
	 *            the argumentId to set
	 */
	public void setArgumentId(int argumentId) {
		this.argumentId = argumentId;
	}

	/**
	 * Delegates to the chip's argument-resources API, so the same argType can classify differently
	 * under another chip description.
	 */
	public boolean isAguHwArg() {
		return HwDescApi.getInstance().getArgumentResourcesApi().isAguHwArg(this.argType);
	}

	public boolean isFifoHwArg() {
		return HwDescApi.getInstance().getArgumentResourcesApi().isFifoHwArg(this.argType);
	}

	public boolean isNormalHwArg() {
		return HwDescApi.getInstance().getArgumentResourcesApi().isNormalHwArg(this.argType);
	}

	/**
	 * True when any of the three hardware classes claims the type; the checks run normal, AGU,
	 * FIFO and stop at the first match.
	 */
	public boolean isArgument() {
		return isNormalHwArg() || isAguHwArg() || isFifoHwArg();
	}

	/**
	 * Gson serializes these constants by their dN keys, not their names, so constants can be
	 * renamed or reordered without changing the JSON.
	 */
	public static enum ArgumentType {
		@SerializedName("d0") NoneArgument,
		@SerializedName("d1") NormalArgument,
		@SerializedName("d2") AGU2DArgument,
		@SerializedName("d3") AGU1DArgument,
		@SerializedName("d4") AGU1DArgumentSimple,
		@SerializedName("d5") FifoCyclicArgument,
		@SerializedName("d6") FifoSimpleArgument,
		@SerializedName("d7") AdaptiveAGU1DArgument,
		@SerializedName("d8") CyclicPeriod2Argument
	}

	public static enum ArgumentReadMode {
		@SerializedName("d8") ReadAndUpdate,
		@SerializedName("da") ReadDoNotUpdate
	}

	public static enum ArgumentUsage {
		@SerializedName("db") FirstUseOfArgument,
		@SerializedName("dc") ReuseArgument
	}

}
