# Vaccine declaration form, inside the scroll panel (1000 dip high): member, three doses, reason, certificate.
lblmembercode|Label||10|5|120|25
lblname|Label||130|5|180|25
lblvaccinated|Label||10|32|150|25|Vaccinated
chkisvaccinated|CheckBox||160|30|150|30|Fully Vaccinated
lbl1|Label||10|65|300|25|1st Dose||textsize=16
cbostatus_1|Spinner||10|92|300|40
lbl_date1|Label||10|135|150|25|Appointment Date
btnappt_1|Button||160|132|150|40
btncheckin1|Button||10|175|140|36|Check In
lblrmk_1|Label||155|175|155|36|Please attach the certificate.
lbl_r|Label||10|215|300|25|Reason
cboreason|Spinner||10|242|300|40
pnl_2|Panel||0|290|320|150
lbl2|Label|pnl_2|10|0|300|25|2nd Dose||textsize=16
cbostatus_2|Spinner|pnl_2|10|27|300|40
lbl3|Label|pnl_2|10|70|150|25|Appointment Date
btnappt_2|Button|pnl_2|160|67|150|40
btncheckin2|Button|pnl_2|10|110|140|36|Check In
lblrmk_2|Label|pnl_2|155|110|155|36|Please attach the certificate.
lbl4|Label||10|440|300|25|3rd Dose||textsize=16
cbostatus_3|Spinner||10|467|300|40
label3|Label||10|510|150|25|Appointment Date
btnappt_3|Button||160|507|150|40
btncheckin3|Button||10|550|140|36|Check In
lblrmk_3|Label||155|550|155|36|Please attach the certificate.
label4|Label||10|595|300|25|Certificate
imageview3|ImageView||10|622|200|150
btnview|Button||220|622|90|40|View||visible=false
lblfilename|Label||10|775|300|25
lblpath|Label||10|800|300|25|||visible=false
lblindicator|Label||10|825|100|25|||visible=false
