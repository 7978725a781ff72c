# Vaccine declaration page: the form's scroll view and the two buttons under it (the designer script halves their widths).
scrollview1|ScrollView||0|0|-1|330
btnupload|Button||0|332|160|44|Upload Cert
btnsaveresult|Button||160|332|160|44|Save
