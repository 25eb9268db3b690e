/*
 * Holds one opcode in either CLIR or CHIR form. The representation tag records which of the two
 * opcode fields is meaningful. Gson's serialized names keep the JSON keys short.
 */
package braveRa.common;

import asminstruction.ClirHwOpcodeSet;

import com.google.gson.annotations.SerializedName;

import braveRa.lynx.ChirOpCodeEnum;

public class OpcodeType {

	
	enum OpcodeRepresentationType
	{
		@SerializedName("f0")
		CLIR,
		@SerializedName("f1")
		CHIR
	}
	 
	@SerializedName( "o0")
	private OpcodeRepresentationType opcodeRepType;
	
	@SerializedName( "o1")
	private ClirHwOpcodeSet clirOpcode;
	
	@SerializedName( "o2")
	private ChirOpCodeEnum chirOpcode;
	
	/**
	 * A default instance is a CLIR opcode WrImm2Imm, with the CHIR field set to None.
	 */
	public OpcodeType() {
		opcodeRepType = OpcodeRepresentationType.CLIR;
		clirOpcode = ClirHwOpcodeSet.WrImm2Imm;
		chirOpcode = ChirOpCodeEnum.None;
	}
	
	/**
	 * Copies all three fields, so the copy keeps the source's representation.
	 */
	public OpcodeType(OpcodeType val) {
		opcodeRepType = val.opcodeRepType;
		clirOpcode = val.clirOpcode;
		chirOpcode = val.chirOpcode;
	}

	public ClirHwOpcodeSet getClirOpcode() {
		return clirOpcode;
	}

	public ChirOpCodeEnum getChirOpcode() {
		return chirOpcode;
	}

	/**
	 * This constructor and the CLIR one below leave the other opcode field null, so check isChir
	 * or isClir before reading an opcode.
	 */
	public OpcodeType(ChirOpCodeEnum chirOpcode) {
		this.opcodeRepType = OpcodeRepresentationType.CHIR;
		this.chirOpcode = chirOpcode;
	}
	
	public OpcodeType(ClirHwOpcodeSet clirOpcode) {
		this.opcodeRepType = OpcodeRepresentationType.CLIR;
		this.clirOpcode = clirOpcode;
	}
	
	public boolean isChir() {
		return this.opcodeRepType == OpcodeRepresentationType.CHIR;
	}
	
	public boolean isClir() {
		return this.opcodeRepType == OpcodeRepresentationType.CLIR;
	}
	
	
}
