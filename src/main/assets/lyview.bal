# View Order: Back, the order and sales numbers, and the two tabs.
btnback|Button||0|0|60|40|Back
lbl_docno|Label||70|0|120|40
lbl_salesno|Label||195|0|120|40
tabstrip1|TabStrip||0|45|-1|425
