# Job detail: back, the two tabs, next (and the skip-QR button the designer script hides).
btnback|Button||0|0|60|40|<
lbltitle|Label||65|0|255|40|Job Detail||textsize=20
tabstrip1|TabStrip||0|45|-1|370
btnnextview|Button||0|420|320|50|Next
btnskipqrcode|Button||160|420|160|50|Skip QR
