# Page 4 "CCS Result (E-Signature)": signee, signature pad, clear and save.
panel1|Panel||0|0|-1|90
txtname|EditText|panel1|5|0|310|40|||hint=Signee Name;singleline=true
txtic|EditText|panel1|5|45|310|40|||hint=Signee NRIC;singleline=true
pnlsign|Panel||5|95|310|260|||color=#FFFFFF
btnclear|Button||5|365|150|45|Clear
btnsaveresult|Button||165|365|150|45|Save
