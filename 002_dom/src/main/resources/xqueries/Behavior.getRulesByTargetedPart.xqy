(: The rules with a target (property or event of the action) of that part name or class. :)
declare variable $partName external;
declare variable $partClass external;
.//*:rule[*:action/(*:property | *:event | (*:when-true | *:when-false | *:by-default)/(*:property | *:event))[(@part-name = $partName and $partName != '') or (@part-class = $partClass and $partClass != '')]]
