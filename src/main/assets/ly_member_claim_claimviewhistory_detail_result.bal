# The claim (into scrollview1): fields with captions, accommodation, mileage, service results button, attachments.
capclaimno|Label||10|0|110|30|Claim No
lblclaimno|Label||120|0|190|30
caprequestdate|Label||10|30|110|30|Request Date
lblrequestdate|Label||120|30|190|30
capclaimamout|Label||10|60|110|30|Amount
lblclaimamout|Label||120|60|190|30
capclaimtype|Label||10|90|110|30|Claim Type
lblclaimtype|Label||120|90|190|30
capstatus|Label||10|120|110|30|Status
lblstatus|Label||120|120|190|30
capstepname|Label||10|150|110|30|Step
lblstepname|Label||120|150|190|30
capinvoicedate|Label||10|180|110|30|Invoice Date
lblinvoicedate|Label||120|180|190|30
capinvoiceno|Label||10|210|110|30|Invoice No
lblinvoiceno|Label||120|210|190|30
capclaimtitle|Label||10|240|110|30|Title
lblclaimtitle|Label||120|240|190|30
capdescription|Label||10|270|110|30|Description
lbldescription|Label||120|270|190|30
pnaccommodation|Panel||0|300|-1|100|||visible=false
capstayfrom|Label|pnaccommodation|10|0|110|30|Stay From
lblstayfrom|Label|pnaccommodation|120|0|190|30
capstayto|Label|pnaccommodation|10|30|110|30|Stay To
lblstayto|Label|pnaccommodation|120|30|190|30
pnmileage|Panel||0|300|-1|100|||visible=false
capmileagekm|Label|pnmileage|10|0|110|30|Mileage (km)
lblmileagekm|Label|pnmileage|120|0|190|30
capmileageclaimtype|Label|pnmileage|10|30|110|30|Mileage Type
lblmileageclaimtype|Label|pnmileage|120|30|190|30
pnmileageserviceresultlist|Panel||0|410|-1|80|||visible=false
btnservicesresulttype|Button|pnmileageserviceresultlist|10|10|300|40|Service Results
pnattachment|Panel||0|410|-1|200
capattachment|Label|pnattachment|10|0|300|25|Attachments
clvattachment|customlistview|pnattachment|0|25|-1|175
