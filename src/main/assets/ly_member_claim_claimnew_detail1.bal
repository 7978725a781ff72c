# New claim form (into scrollview1): common fields, accommodation, mileage, attachment, and the hidden limit labels.
pncommon|Panel||0|0|-1|185
cboclaimreason|Spinner|pncommon|10|0|300|30
txtclaimtitle|EditText|pncommon|10|0|300|30|||hint=Claim Title;singleline=true;textsize=12
txtamount|EditText|pncommon|10|31|150|30|||hint=Claim Amount;inputtype=decimal;textsize=12
lblalertmaxspendamount|Label|pncommon|165|31|150|30|||textsize=11
txtinvoiceno|EditText|pncommon|10|62|300|30|||hint=Invoice No;singleline=true;textsize=12
btninvoicedate|Button|pncommon|10|93|300|30|||textsize=12
txtdescription|EditText|pncommon|10|124|300|30|||hint=Description;textsize=12
pnaccomodation|Panel||0|188|-1|100|||visible=false
btnstayfrom|Button|pnaccomodation|10|0|300|30|||textsize=12
txtstayday|EditText|pnaccomodation|10|33|300|30|||hint=Stay Days;inputtype=number;textsize=12
txtstayto|EditText|pnaccomodation|10|66|300|30|||hint=Stay To;enabled=false;textsize=12
pnmileage|Panel||0|188|-1|94|||visible=false
cbomileageclaimtype|Spinner|pnmileage|10|0|300|30
txtmileagekm|EditText|pnmileage|10|31|300|30|||hint=Mileage (km);inputtype=decimal;textsize=12
btnservicesresulttype|Button|pnmileage|10|62|300|30|Open to fill in Service Result (0)||visible=false;textsize=12
pnattachment|Panel||0|292|-1|265
btnupload|Button|pnattachment|10|0|300|36|Upload Photo
clvphoto|customlistview|pnattachment|0|40|-1|225
hidden_daylimitamt|Label||0|0|10|10|||visible=false
hidden_daymaxlimitamt|Label||0|0|10|10|||visible=false
hidden_totallimitamt|Label||0|0|10|10|||visible=false
hidden_mileageamtperkm|Label||0|0|10|10|||visible=false
hidden_mileageminlimit|Label||0|0|10|10|||visible=false
hidden_rank|Label||0|0|10|10|||visible=false
hidden_subrank|Label||0|0|10|10|||visible=false
hidden_membertypeid|Label||0|0|10|10|||visible=false
