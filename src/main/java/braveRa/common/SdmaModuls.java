/*
 * Lists the SDMA module kinds, the values passed to IBraveRaSysApi.isModulExist.
 */
package braveRa.common;

public enum SdmaModuls {
	INTERLEAVER,
	CYCLIC_SHFT,
	DATA_MANIPULATION,
	WEM,
	ZPAD,
	AGU_SRC,
	AGU_SNK,
	DECOMPRESS,
	CHNKR_BLBR;
	
}
