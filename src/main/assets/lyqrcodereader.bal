# QR code reader: title bar panel and the reader area (placed by the designer script).
panel1|Panel||0|0|-1|40
lbltitle|Label|panel1|0|0|-1|40|Scan QR Code||textsize=20
qrcrv|Panel||0|120|-1|300
