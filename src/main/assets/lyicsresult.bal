# ICS result: title bar and the (empty) tab strip its designer script reads.
panel1|Panel||0|0|-1|44
lbltitle|Label|panel1|10|0|300|44|ICS Result||textsize=20
tabstrip1|TabStrip||0|44|-1|-1
