/*
 * Control register names; any code using ordinal() depends on this declaration order.
 */
package braveRa.common;

public enum ControlRegsE {
	RSTRT_CTL,
	RMA_CFG,
	ENG_SMPR,
	RMA2Q,
	RMA2RGN,
	RMA_STAT,
	RMA_IRPTC,
	SMPR_EN_BUS
}
