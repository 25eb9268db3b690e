/*
 * Lists opcode kinds for Gson, which writes and reads None as "g0" and every other constant by its
 * own name.
 */
package braveRa.lynx;

import com.google.gson.annotations.SerializedName;

public enum ChirOpCodeEnum {
 	@SerializedName("g0")
	None,
	ComplexCondition,
	StartFln,
	EndFln,
	ZeroFln,
}
