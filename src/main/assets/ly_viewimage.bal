# Image viewer: back, a status line, the picture.
btnback|Button||0|0|60|40|<
lblstatus|Label||70|0|250|40
imgview|ImageView||0|42|-1|-1
