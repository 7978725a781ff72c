# Group e-signature pad: the group, the pad, clear and save.
btnback|Button||0|0|60|40|Back
title|Label||70|0|150|40|Group E-Signature||textsize=16
lblgrpid|Label||225|0|90|40
pnlsign|Panel||10|50|300|300|||color=#FFFFFF
btnclear|Button||10|360|145|45|Clear
btnsave|Button||165|360|145|45|Save
