# CCSP call entry (v2): back, title, the sales number it was opened for, and the four tabs.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|150|40|CCSP Call Entry||textsize=18
txtsalesno|EditText||195|0|125|40|||singleline=true;enabled=false
tabstrip1|TabStrip||0|42|-1|428
