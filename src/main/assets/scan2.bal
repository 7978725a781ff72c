# Scan attendance: title bar (back, title), the QR reader below it, reset and skip buttons.
panel1|Panel||0|0|-1|44
btnback|ImageView|panel1|4|4|36|36
lbltitle|Label|panel1|48|0|260|44|Scan Attendance||textsize=20
qrcrv|qrcodereaderviewwrapper.qrCodeReaderViewWrapper||40|124|240|240
btnreset|Button||10|400|140|44|Reset
btnskipscan|Button||170|400|140|44|Skip Scan
